/*
 * Declares an entry point whose body is empty, so running it does nothing.
 */
import java.io.IOException;

public class Test {
     public static void main(String[] args) throws IOException{
     }
}
