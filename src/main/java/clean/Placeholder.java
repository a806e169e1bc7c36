/*
 * Declares an empty public class that holds no fields or methods.
 */
package clean;

public class Placeholder {
}
