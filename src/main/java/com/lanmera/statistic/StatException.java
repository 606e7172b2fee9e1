/*
 * Unchecked exception carrying only a detail message, needing no throws clause.
 */
package com.lanmera.statistic;

public class StatException extends RuntimeException {
    public StatException(String detailMessage) {
        super(detailMessage);
    }
}
