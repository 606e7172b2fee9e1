/*
 * Base for resources that always fetch from the remote source, because the fetch check returns
 * true for any data.
 */
package com.xiaomi.commonlib.http;

/**
 * 不本地进行数据重复利用
 */
public abstract class RemoteDataResource<ResultType,RequestType> extends DataResource<ResultType,RequestType> {

    @Override
    protected boolean shouldFetchDataFromRemote(ResultType data) {
        return true;
    }
}
