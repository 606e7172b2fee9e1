package network;

/**
 * Which JSON field of a response body holds the result code, and which value means success
 * (App: ResponseCodeRule(200, "code")).
 */
public class ResponseCodeRule {
    private final int successCode;
    private final String codeField;

    public ResponseCodeRule(int successCode, String codeField) {
        this.successCode = successCode;
        this.codeField = codeField;
    }

    public int getSuccessCode() {
        return successCode;
    }

    public String getCodeField() {
        return codeField;
    }
}
