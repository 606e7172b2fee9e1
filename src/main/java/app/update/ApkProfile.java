/*
 * Holds the version name, download URL and size text that ApkDownloader reads to name, locate and
 * fetch an update package.
 */
package app.update;

/**
 * 安装包信息
 */
public class ApkProfile {

    // 版本号
    public String versionName;
    // 下载地址
    public String downloadUrl;
    // 文件大小
    public String size;


    @Override
    public String toString() {
        // Prints all three fields, quoting each value, so a null field shows as 'null'.
        return "ApkProfile{" +
                "versionName='" + versionName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
