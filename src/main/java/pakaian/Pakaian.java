package pakaian;

/**
 * Holds only an empty entry point, so running it opens no window.
 */
public class Pakaian{

    public static void main(String[] args) {

    }

}
