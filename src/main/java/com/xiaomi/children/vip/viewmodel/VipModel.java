/*
 * Keeps the VIP status for the whole process. requestData queries VipApi.queryVipStatus through a
 * ResourceLoader. On success it stores the VipStatus under lock, posts it to vipStatusLiveData,
 * copies the child and Mitu states and the vipType into AppConfig, and caches true flags in
 * preferences. The getters read the in-memory vipStatus and give -1 until a successful response
 * has set it, and the alias methods map onto the child or Mitu getter. hasLocalVip reads the
 * preference flags instead, so it can answer before any request finishes, and onUserChanged starts
 * a fresh request.
 */
package com.xiaomi.children.vip.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.vip.VipApi;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.VipStatus;
import com.xiaomi.commonlib.http.ResourceLoader;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.jetpack.livedata.Subscriber;
import com.xiaomi.commonlib.jetpack.livedata.SubscribeKt;
import com.xiaomi.feature.account.data.UserInfo;
import com.xiaomi.kidspace.paternalism.bean.ResponseBase;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.PreferencesUtils;
import com.fenrerex.http.HttpManager;

import io.reactivex.Observable;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VipModel {
    private static final String TAG = "VipModel";
    /**
     * Held while onChanged replaces vipStatus and pushes it to LiveData, AppConfig and
     * preferences, so concurrent responses cannot interleave those writes.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Returns -1 when no status is known, 1 when hasMituVip is set, else 0. For example, before
     * the first successful response it returns -1.
     */
    public int getMituVipState() {
        if (vipStatus == null) return -1;
        return vipStatus.hasMituVip ? 1 : 0;
    }

    public int getChildVipState() {
        if (vipStatus == null) return -1;
        return vipStatus.hasChildVip ? 1 : 0;
    }


    /**
     * The names other screens read the states under: VIP is the child membership (what
     * AppConfig's vip value holds), the free card the Mitu membership (AppConfig's free-card
     * value); -1 while the status is unknown, else 1 or 0.
     */
    public int isVip() {
        return getChildVipState();
    }

    public int getVipState() {
        return getChildVipState();
    }

    /**
     * Returns vipType as delivered, or -1 when unknown, the same value AppConfig.setVipType
     * receives.
     */
    public int getVipType() {
        return vipStatus == null ? -1 : vipStatus.vipType;
    }

    public int getFreeCardState() {
        return getMituVipState();
    }

    public int getFreecardState() {
        return getMituVipState();
    }

    public int isFreecard() {
        return getMituVipState();
    }

    public int hasFreeCard() {
        return getMituVipState();
    }

    /**
     * True if either cached preference flag (default 0) equals 1. For example, a cached child-only
     * status gives true even with no status in memory.
     */
    public boolean hasLocalVip() {
        boolean local = PreferencesUtils.getInt3(AppConfig.getApplication(), "vip_local_key", 0) == 1;
        boolean freeCard = PreferencesUtils.getInt3(AppConfig.getApplication(), "vip_free_card_key", 0) == 1;
        return local || freeCard;
    }

    public void requestData() {
        Logger.debug(TAG, "requestData");
        SubscribeKt.subscribe(new ResourceLoader<ResponseBase<VipStatus>, ResponseBase<VipStatus>>() {
            @Override
            protected Observable<ResponseBase<VipStatus>> fetchDataFromRemote() {
                VipApi service = HttpManager.getInstance().createService(VipApi.class);
                return service.queryVipStatus();
            }

            @Override
            protected boolean shouldFetchDataFromRemote(@Nullable ResponseBase<VipStatus> memory) {
                // Returns true for any memory value, null included.
                return true;
            }
        }.postLocalDataOnFetchRemoteData(false).saveDataToSP(true).saveDataToLocal(true).postLocalDataOnFetchRemoteDataFail(true)
                .getResult(), new Subscriber<Resource<ResponseBase<VipStatus>>>() {
            @Override
            public void onChanged(@Nullable Resource<ResponseBase<VipStatus>> vipStatusResource) {
                // A resource that is neither success nor error changes nothing and leads to no
                // dispose call.
                if (vipStatusResource == null) return;
                if (vipStatusResource.isSuccess()) {
                    lock.lock();
                    try {
                        // getData() may be null; the getters then yield -1, AppConfig receives -1
                        // values, and cacheVipStatus writes nothing.
                        vipStatus = vipStatusResource.data.getData();
                        vipStatusLiveData.postValue(vipStatus);
                        // Must follow the assignment above, because getChildVipState and
                        // getMituVipState read the field, not the local response.
                        AppConfig.setVipValue(getChildVipState());
                        AppConfig.setFreeCardValue(getMituVipState());
                        AppConfig.setVipType(vipStatus != null ? vipStatus.vipType : -1);
                        cacheVipStatus(vipStatus);
                    } finally {
                        lock.unlock();
                    }
                    // dispose is posted to the main looper, so it runs on the main thread after
                    // onChanged returns. Both success and error are followed by it.
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    dispose();
                                }
                            });
                } else if (vipStatusResource.isError()) {
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    dispose();
                                }
                            });
                }
            }
        });
    }

    /**
     * Writes 1 only for a true flag and writes nothing for false, so a flag stored as 1 earlier
     * stays 1.
     */
    public void cacheVipStatus(VipStatus vipStatus) {
        if (vipStatus == null) return;
        if (vipStatus.hasChildVip) {
            PreferencesUtils.putInt3(AppConfig.getApplication(), "vip_local_key", 1);
        }
        if (vipStatus.hasMituVip) {
            PreferencesUtils.putInt3(AppConfig.getApplication(), "vip_free_card_key", 1);
        }
    }

    /**
     * Assigned only in onChanged; null until the first successful response.
     */
    private VipStatus vipStatus;
    private MutableLiveData<VipStatus> vipStatusLiveData = new MutableLiveData<>();

    private VipModel() {
    }

    /**
     * Holder idiom: the JVM creates instance once, when getInstance first touches SingletonHolder.
     */
    private static class SingletonHolder {
        private final static VipModel instance = new VipModel();
    }

    public static VipModel getInstance() {
        return SingletonHolder.instance;
    }


    public VipStatus getVipStatus() {
        return vipStatus;
    }


    /**
     * userInfo is not read; every change triggers a full request.
     */
    public void onUserChanged(UserInfo userInfo) {
        requestData();
    }
}
