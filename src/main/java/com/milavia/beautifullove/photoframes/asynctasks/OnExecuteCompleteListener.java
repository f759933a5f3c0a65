package com.milavia.beautifullove.photoframes.asynctasks;

/**
 * Callback fired with the result once an async task finishes.
 */
public interface OnExecuteCompleteListener<T> {
    void onExecuted(T data);
}
