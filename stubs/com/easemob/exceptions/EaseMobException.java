// Stand-in for Easemob IM's EaseMobException: a failed IM operation.
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
