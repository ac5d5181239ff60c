package pakaian;

/**
 * Entry point of the program: it opens the login window.
 */
public class Pakaian{

    public static void main(String[] args) {
        login.logiin.main(args);
    }

}
