/*
 * Binds each array element to a SqliteProgram according to its runtime type, in array order; a
 * null array binds nothing.
 */
package app.sqlite;

public final class SqliteArgsBinder {
    public static void bindArgs(SqliteProgram program, Object[] args) {
        if (args != null) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object arg = args[i];
                // bind positions start at 1
                i++;
                // Null elements bind SQL NULL; for example {null, 7} binds NULL at position 1 and
                // 7 as a long at position 2.
                if (arg == null) {
                    program.bindNull(i);
                } else if (arg instanceof byte[]) {
                    program.bindBlob(i, (byte[]) arg);
                } else if (arg instanceof Float) {
                    program.bindDouble(((Number) arg).floatValue(), i);
                } else if (arg instanceof Double) {
                    program.bindDouble(((Number) arg).doubleValue(), i);
                } else if (arg instanceof Long) {
                    program.bindLong(i, ((Number) arg).longValue());
                } else if (arg instanceof Integer) {
                    program.bindLong(i, ((Number) arg).intValue());
                } else if (arg instanceof Short) {
                    program.bindLong(i, (long) ((Number) arg).shortValue());
                } else if (arg instanceof Byte) {
                    program.bindLong(i, (long) ((Number) arg).byteValue());
                } else if (arg instanceof String) {
                    program.bindString(i, (String) arg);
                } else if (arg instanceof Boolean) {
                    program.bindLong(i, ((Boolean) arg).booleanValue() ? 1 : 0);
                } else {
                    // Any other type, such as a Character, throws with its position before later
                    // elements are bound; elements already bound stay bound.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                }
            }
        }
    }
}
