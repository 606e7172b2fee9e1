package com.calrovo.common.filetransfer.core;

/**
 * Ends a transfer with a final status code (the codes of TransferConstants.getErrorMessage).
 */
public class StopRequestException extends Exception {
  private final int finalStatus;

  public StopRequestException(int finalStatus, String message) {
    super(message);
    this.finalStatus = finalStatus;
  }

  public StopRequestException(int finalStatus, Throwable cause) {
    this(finalStatus, String.valueOf(cause), cause);
  }

  public StopRequestException(int finalStatus, String message, Throwable cause) {
    super(message, cause);
    this.finalStatus = finalStatus;
  }

  public int getFinalStatus() {
    return finalStatus;
  }

  /** A redirect the worker doesn't follow ends with 493, any other unhandled code with 494. */
  public static void throwUnhandledHttpError(int code, String message) throws StopRequestException {
    String error = "Unhandled HTTP response: " + code + " " + message;
    if (code >= 300 && code < 400) {
      throw new StopRequestException(493, error);
    }
    throw new StopRequestException(494, error);
  }
}
