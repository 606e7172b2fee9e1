/*
 * Activity for one category list page, launched with a category entity and titled by that entity's
 * name.
 */
package com.miui.xm_base.old.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miui.xm_base.old.fragment.CategoryListFragment;
import com.miui.xm_base.old.model.MoreInfoEntity;
import com.miui.xm_base.old.oldBase.BaseOldFragmentActivity;

public class CategoryListActivity extends BaseOldFragmentActivity {

    private static final String EXTRA_BUNDLE = "extra_bundle";

    /**
     * The entity travels as a Parcelable inside a bundle stored under the extra_bundle key.
     */
    public static void start(Context context, MoreInfoEntity moreInfoEntity){
        Intent intent = new Intent(context, CategoryListActivity.class);
        Bundle tabBundle = new Bundle();
        tabBundle.putParcelable("entity",moreInfoEntity);
        intent.putExtra(EXTRA_BUNDLE,tabBundle);
        context.startActivity(intent);

    }

    @Override
    protected String[] getTabTitles() {
        // Returns null when there are no tab bundles. Otherwise each title is the entity name from
        // the first bundle, or empty when that bundle has no entity. For example, one bundle whose
        // entity name is Games yields the single title Games.
        String[] titles = null;
        if(getTabBundles() != null){
            titles = new String[getTabBundles().length];
            for(int i = 0;i < getTabBundles().length;i++){
                titles[i] = "";
                if(getTabBundles()[0].getParcelable("entity") !=null){
                    titles[i]=((MoreInfoEntity)(getTabBundles()[0].getParcelable("entity"))).name;
                }
            }
        }
        return titles;
    }

    @Override
    protected Class[] getTabClasses() {
        return new Class[]{ CategoryListFragment.class };
    }

}
