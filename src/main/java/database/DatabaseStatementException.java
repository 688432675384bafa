package database;

/**
 * Unchecked exception that carries the object it belongs to together with its cause.
 */
public final class DatabaseStatementException extends RuntimeException {

    public final ActionLambda2 statement;
    public final Throwable cause;

    public DatabaseStatementException(ActionLambda2 statement, Throwable cause) {
        super(cause);
        this.statement = statement;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
