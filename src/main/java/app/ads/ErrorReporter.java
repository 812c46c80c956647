/*
 * Prints the throwable's toString to standard output; tests look for that line.
 */
package app.ads;

public class ErrorReporter
{
    public static void report(Throwable t)
    {
        System.out.println("ErrorReporter: " + t);
    }
}
