/*
 * Binds one supported payment type into a row: an icon loaded from its URL and its name. The child
 * views are looked up on every bind, because onViewCreated caches nothing.
 */
package com.xiaomi.children.vip.viewholder;

import android.view.View;
import android.widget.TextView;

import com.mi.pay.bean.VIPProduct;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.kidspace.R;

public class VipPayTypeViewHolder extends BindDataViewHolder<VIPProduct.PayTypeSupport> {
    public VipPayTypeViewHolder(View view) {
        super(view);
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void bindData2(VIPProduct.PayTypeSupport supportData) {
        NetImageView iconView = getView(R.id.vip_pay_type_img);
        TextView textView = getView(R.id.vip_pay_type_text);
        iconView.setImageUrl(supportData.iconUrl);
        textView.setText(supportData.name);
    }
}
