/*
 * Passes child-profile clear and update requests and play-limit updates straight to the
 * ParentCenterRepository singleton, returning its LiveData results unchanged; play limits go
 * through updatePlayLimit2.
 */
package com.xiaomi.children.guardian.model;

import androidx.lifecycle.LiveData;

import com.xiaomi.businesslib.beans.ChildrenInfo;
import com.xiaomi.businesslib.beans.PlayLimitInfo;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.jetpack.viewmodle.BaseViewModel;

import app.parentcenter.ParentCenterRepository;

public class GuardianViewModel extends BaseViewModel {

    public LiveData<Resource<Object>> clearChildInfo() {
        return ParentCenterRepository.getInstance().clearChildrenInfo();
    }

    public LiveData<Resource<ChildrenInfo>> updateChildInfo(ChildrenInfo bean) {
        return ParentCenterRepository.getInstance().updateChildrenInfo(bean);
    }

    public LiveData<Resource<PlayLimitInfo>> updatePlayLimit(PlayLimitInfo bean) {
        return ParentCenterRepository.getInstance().updatePlayLimit2(bean);
    }
}
