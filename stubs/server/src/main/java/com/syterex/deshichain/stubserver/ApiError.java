// Stand-in for the app's server: an error answered as {success:false, code, message}.
package com.syterex.deshichain.stubserver;

final class ApiError extends RuntimeException {
    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
