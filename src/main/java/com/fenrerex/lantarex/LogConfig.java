/*
 * Holds a set of logging options that is built through the nested Builder. Callers call
 * newBuilder, chain setters, then call build, and the private constructor copies every builder
 * field into the new config. The config has only getters, so its values are fixed once build
 * returns. Later changes to the same builder affect only configs built after them.
 */
package com.fenrerex.lantarex;

public class LogConfig {

    private boolean fileLogging;
    private boolean consoleLogging;
    private boolean appendMode;
    private boolean debug;
    private boolean flushOnWrite;
    private boolean async;
    private int maxFileSize; // 单个日志文件最大大小（单位：字节）
    private int maxFileCount; // 日志文件数量上限
    private boolean encrypted; // 加密选项
    private String logDir; // 日志目录
    private boolean cleanupOld; // 是否删除旧日志

    public static Builder newBuilder() {
        return new Builder();
    }
    public boolean isAppendMode() {
        return appendMode;
    }

    public boolean isCleanupOld() {
        return cleanupOld;
    }

    public boolean isFileLogging() {
        return fileLogging;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getLogDir() {
        return logDir;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }


    public int getMaxFileCount() {
        return maxFileCount;
    }

    public boolean isAsync() {
        return async;
    }

    private int bufferSize; // 缓冲区大小

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean isFlushOnWrite() {
        return flushOnWrite;
    }
    public boolean isEncrypted() {
        return encrypted;
    }


    public boolean isConsoleLogging() {
        return consoleLogging;
    }
    /**
     * Copies each builder field, so a config is a snapshot of the builder at the moment build is
     * called.
     */
    private LogConfig(Builder builder) {
        this.fileLogging = builder.fileLogging;
        this.consoleLogging = builder.consoleLogging;
        this.appendMode = builder.appendMode;
        this.debug = builder.debug;
        this.flushOnWrite = builder.flushOnWrite;
        this.async = builder.async;
        this.maxFileSize = builder.maxFileSize;
        this.maxFileCount = builder.maxFileCount;
        this.encrypted = builder.encrypted;
        this.logDir = builder.logDir;
        this.cleanupOld = builder.cleanupOld;
        this.bufferSize = builder.bufferSize;
    }

    /**
     * Any option not set before build keeps the default written here, so a config built with no
     * setter calls reports both file and console logging as off.
     */
    public static class Builder {
        private boolean fileLogging = false;// 默认关闭，可按需开启
        private boolean consoleLogging=false;//默认 控制台不输出
        private boolean appendMode = false;
        /**
         * Debug is the only boolean option whose default is true.
         */
        private boolean debug = true;
        private boolean flushOnWrite = false;// 默认值false
        private boolean async = false;
        /**
         * 5 * 1024 * 1024 = 5,242,880 bytes.
         */
        private int maxFileSize = 5 * 1024 * 1024; // 默认5MB
        /**
         * No setter in this builder assigns this field, so built configs report 0.
         */
        private int maxFileCount;
        private boolean encrypted = false;
        /**
         * No setter in this builder assigns this field, so built configs report null.
         */
        private String logDir;
        private boolean cleanupOld = false;
        private int bufferSize = 2048; // 默认2KB缓冲区

        /**
         * Each setter returns this builder so that calls can be chained before build.
         */
        public Builder setAppendMode(boolean appendMode) {
            this.appendMode = appendMode;
            return this;
        }

        public Builder setFileLogging(boolean fileLogging) {
            this.fileLogging = fileLogging;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }


        public Builder setFlushOnWrite(boolean flushOnWrite) {
            this.flushOnWrite = flushOnWrite;
            return this;
        }



        public Builder setConsoleLogging(boolean consoleLogging) {
            this.consoleLogging = consoleLogging;
            return this;
        }


        /**
         * Can be called more than once; each call makes a separate config from the builder's
         * current values.
         */
        public LogConfig build() {
            return new LogConfig(this);
        }
    }

}
