/*
 * Lets callers obtain a q5.a_2 connection from an object without knowing its type.
 */
package app.data.db;

public interface ConnectionSource {

    q5.a_2 connection();
}
