/*
 * Declares the player status contract: a tracker keeps an int status and reports changes and
 * first-frame rendering to one listener, and statusName turns a status code into a label for logs.
 */
package app.player;

public interface PlayerStatus {

    static String statusName(int status) {
        switch (status) {
            case -1:
                return "UN_INIT";
            case 9:
                return "ERROR";
            case 1:
                return "INIT";
            case 7:
                return "PREPARE";
            case 3:
                return "START";
            case 2:
                return "PAUSE";
            case 8:
                return "BUFFERING";
            case 4:
                return "STOP";
            case 5:
                return "END";
        }
        // Any code outside the nine listed cases maps to an empty string.
        return "";
    }

    void onRenderedFirstFrame();

    void setListener(PlayerStatusListener onPlayerStatusListener);

    void setPlayerStatus(int type);

    int getPlayerStatus();

}
