/*
 * Shows a full-screen, non-cancellable upgrade prompt built from the cached upgrade settings, and
 * drives the download and install of the new APK. onInit reads the upgrade info and the force flag
 * before binding views and wiring the buttons, and initViews and every later handler rely on that
 * order. The ensure button either installs an APK already downloaded for the latest version, or
 * starts ApkDownloader with this dialog as its listener. The progress, status and completion
 * callbacks then update the progress bar or call installApk. In forced mode the dialog stays open
 * and swaps between the button row and the progress row; otherwise it dismisses itself before
 * downloading or installing.
 */
package com.xiaomi.children.upgrade;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialog.EmptyDialogListener;
import app.update.ApkDownloader;
import app.update.ApkProfile;
import app.update.DownloadListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.lanmera.baseapp.base.BaseDialog;
import com.xiaomi.businesslib.beans.UpgradeInfoBean;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.app.App;
import com.xiaomi.kidspace.R;

import java.io.File;

import upgrade.UpgradeUtils;
import device.IntentFactory;
import settings.SettingCache;

public class UpgradeDialog extends BaseDialog implements DownloadListener {
    /**
     * Whether the cached upgrade is mandatory, computed in onInit; every click handler and
     * download callback reads it to choose between staying open and dismissing. Because it is
     * static, it holds the value from whichever dialog ran onInit last.
     */
    private static boolean forceUpgrade;
    /**
     * Upgrade settings read from SettingCache in onInit; null until then, so no handler may run
     * before onInit.
     */
    private UpgradeInfoBean upgradeInfo;

    @BindView(R.id.ll_container)
    LinearLayout mBtnContainer;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.cancel)
    SuperButton mCancel;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.pb_container)
    LinearLayout mPbContainer;
    @BindView(R.id.ensure)
    SuperButton mEnsure;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_pbnum)
    TextView mTvPbNum;
    @BindView(R.id.tv_packagesize)
    TextView mTvPackageSize;

    public UpgradeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_upgrade;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * Forced mode keeps the dialog up and restores the button row instead of dismissing. The APK
     * path is rebuilt from the latest version name, the same key onEnsureClick passes to
     * isApkDownloaded, then handed to the system installer through the file-provider authority.
     */
    private void installApk() {
        if (!forceUpgrade) {
            dismiss();
        } else {
            setButtonsVisible(true);
        }
        String apkPath = ApkDownloader.getApkPath(getContext(), upgradeInfo.getLatestVersion());
        Intent intent = IntentFactory.makeInstallIntent(getContext(), new File(apkPath), "com.xiaomi.kidspace.upgrade.fileprovider", true);
        getContext().startActivity(intent);
    }

    private void initViews() {
        // In forced mode the cancel button becomes an exit action, and clicking it calls
        // App.initSpaceService before dismissing.
        if (forceUpgrade) {
            mCancel.setText("退出APP");
        }
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forceUpgrade) {
                    App.initSpaceService();
                }
                dismiss();
                reportButtonClick(mCancel.getText().toString());
            }
        });

        mEnsure.setOnClickListener(this::onEnsureClick);

        mTvTitle.setText(upgradeInfo.getTitle());
        // The bar's maximum of 100 matches the percentage values that onProgress receives and
        // prints.
        mPbProgress.setMax(100);
        setButtonsVisible(true);
    }

    /**
     * Toggles between the button row and the progress row. With true, the size text is set only
     * when the package size is non-empty and otherwise keeps its previous text. With false, the
     * size text is replaced by the installing string.
     */
    private void setButtonsVisible(boolean visible) {
        if (visible) {
            mBtnContainer.setVisibility(View.VISIBLE);
            mPbContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(upgradeInfo.getPackageSize())) {
                mTvPackageSize.setText(getContext().getResources().getString(R.string.package_size, upgradeInfo.getPackageSize()));
            }
        } else {
            mBtnContainer.setVisibility(View.GONE);
            mPbContainer.setVisibility(View.VISIBLE);
            mTvPackageSize.setText(getContext().getResources().getString(R.string.installing));
        }
    }

    /**
     * Reports the click first, then branches on whether the latest version is already on disk.
     * Example: forced and not downloaded shows the progress row and keeps the dialog open.
     * Non-forced and not downloaded dismisses the dialog, but the download still reports back to
     * this listener.
     */
    private void onEnsureClick(View view) {
        reportButtonClick(mEnsure.getText().toString());
        if (ApkDownloader.isApkDownloaded(getContext(), upgradeInfo.getLatestVersion())) {
            installApk();
        } else {
            if (forceUpgrade) {
                setButtonsVisible(false);
            } else {
                dismiss();
            }
            ApkDownloader downloader = new ApkDownloader(getContext());
            ApkProfile profile = new ApkProfile();
            profile.versionName = upgradeInfo.getLatestVersion();
            profile.downloadUrl = upgradeInfo.getDownloadUrl();
            // The downloaded file name is prefixed with the app name string resource.
            downloader.setFilePrefix(getContext().getString(androidx.leanback.R.string.app_name));
            downloader.download(profile, this);
        }
    }

    @Override
    public void onProgress(int progress) {
        // Values of 0 or below leave the bar and label untouched. For example, 42 sets the bar to
        // 42 of 100 and the label to "42%".
        if (progress > 0) {
            mPbProgress.setProgress(progress);
            mTvPbNum.setText(progress + "%");
        }
    }

    @Override
    public void onStatusChanged(int status) {
        // 1: the download succeeded and the apk can be installed
        if (status == 1) {
            installApk();
        } else {
            // Forced mode is re-evaluated through UpgradeUtils rather than the field. In forced
            // mode the button row returns, so ensure can be pressed again; in non-forced mode the
            // dialog is already dismissed, so only a toast appears.
            if (UpgradeUtils.isForceUpgrade(upgradeInfo)) {
                ToastUtils.showToastResId(R.string.upgrade_download_apk_fail_force);
                setButtonsVisible(true);
            } else {
                ToastUtils.showToastResId(R.string.upgrade_download_apk_fail);
            }
        }
    }


    @Override
    protected void onInit() {
        // upgradeInfo and forceUpgrade must be set, and ButterKnife must fill the view fields,
        // before initViews reads them.
        upgradeInfo = SettingCache.getInstance().getCachedSetting().upgradeSettings;
        forceUpgrade = UpgradeUtils.isForceUpgrade(upgradeInfo);
        ButterKnife.bind(this);
        // Back and outside taps cannot close the dialog; only the cancel button, a non-forced
        // ensure click or installApk dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
        // On show this calls onDialogDismissed, whose body is empty, so showing has no further
        // effect.
        addListener(new EmptyDialogListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                onDialogDismissed();
            }
        });
    }

    private void onDialogDismissed() {
    }

    private void reportButtonClick(String button) {
    }

    @Override
    public void onComplete(String filePath) {
        installApk();
    }
}
