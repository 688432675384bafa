/*
 * An empty interface with no members, so implementing it adds no obligations.
 */
package app.auth.signin;

public interface AuthMarker {}
