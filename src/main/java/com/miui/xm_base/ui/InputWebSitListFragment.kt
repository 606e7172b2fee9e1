/*
 * Lets the user keep a list of websites, each with a name and URL, adding entries through an input
 * dialog and removing them after a confirmation dialog. The list lives in
 * VisitLimitFragment.Companion.savedList, which is shared outside this screen. addSite and
 * removeSite change that list in place and post it to viewModel.sites. readArguments seeds the
 * view model from the shared list and observes it, so every change runs onSitesChanged, which
 * picks between the idle state and the empty state. WebsiteActions carries the click handlers for
 * the layout binding and for each row, and the dialog field keeps one add dialog alive until an
 * entry is added or the dialog is cancelled.
 */
package com.miui.xm_base.ui

import app.admin.AccessRestrictionPage
import android.content.DialogInterface
import android.content.res.Configuration
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.miui.lib_arch.DataBindingConfig
import com.miui.lib_common.UiUtils
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardListFragment
import com.miui.xm_base.base.BaseListViewModel
import com.miui.xm_base.databinding.FragmentLimitWebsiteListBinding
import com.miui.xm_base.itemwrapper.LimitWebsiteWrapper
import com.miui.xm_base.viewmodel.LimitContactViewModel
import app.list.ItemModel
import miuix.androidbasewidget.widget.EditText
import miuix.androidbasewidget.widget.StateEditText
import miuix.appcompat.app.AlertDialog

class InputWebSitListFragment : BaseGuardListFragment<FragmentLimitWebsiteListBinding, LimitContactViewModel, ItemModel>() {
    /**
     * Add dialog that is showing or being kept for a retry; null means the next showAddDialog
     * builds a new one.
     */
    private var dialog: AlertDialog? = null

    private fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    private fun onSitesChanged(websites: List<AccessRestrictionPage.WebSite?>?) {
        // A null or empty list shows the empty state; any entry sets the idle state.
        if (websites != null && websites.size != 0) {
            viewModel!!.count.setValue(BaseListViewModel.stateIdle)
        } else {
            showEmptyState()
        }
    }

    private fun showEmptyState() {
        viewModel!!.count.setValue(BaseListViewModel.stateEnd)
        viewModel!!.status.setValue(R.drawable.ic_empty)
        viewModel!!.title.setValue(UiUtils.getText(R.string.website_no_reords))
    }

    /**
     * Runs on every show of the add dialog, including the re-show after invalid input, so hints,
     * labels and the URL input type are applied again each time.
     */
    private fun initDialogViews(dialogInterface: DialogInterface) {
        val alertDialog = dialogInterface as AlertDialog
        val editText1 = alertDialog.findViewById<StateEditText?>(R.id.dialog_input_area1)
        if (editText1 != null) {
            editText1.setHint(UiUtils.getText(R.string.website_name_hint))
            editText1.setLabel(UiUtils.getText(R.string.website_name))
        }

        val editText2 = alertDialog.findViewById<StateEditText?>(R.id.dialog_input_area2)
        if (editText2 != null) {
            editText2.setHint(UiUtils.getText(R.string.website_link_hint))
            editText2.setLabel(UiUtils.getText(R.string.website_link))
            editText2.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
        }
        // The keyboard is requested on the name field 100 ms after the dialog is shown; the !!
        // throws if the layout lacks that view.
        val dialogView = alertDialog.findViewById<View>(R.id.dialog_input_area1)!!
        dialogView.postDelayed(Runnable {
            showKeyboard(
                dialogView
            )
        }, 100)
    }

    private fun showKeyboard(target: View) {
        target.requestFocus()
        val imm = target.getContext().getApplicationContext()
            .getSystemService(InputMethodManager::class.java)
        imm?.showSoftInput(target, 0)
        if (target is EditText) {
            val editText: EditText = target
            val text = editText.getText()
            // Puts the cursor after any existing text, for example after a name refilled by
            // restoreInput; null text puts it at 0.
            editText.setSelection(if (text != null) text.toString().length else 0)
        }
    }

    private fun onAddConfirm(dialog: DialogInterface, which: Int) {
        val areaOneView = (dialog as AlertDialog).findViewById<StateEditText?>(R.id.dialog_input_area1)
        val name: String? = areaOneView?.getText()?.toString()
        val areaTwoView = dialog.findViewById<StateEditText?>(R.id.dialog_input_area2)
        val link: String? = areaTwoView?.getText()?.toString()

        // Both fields must be non-empty; otherwise the same dialog stays in the dialog field and
        // is shown again with an error.
        if (name == null || name.isEmpty() || link == null || link.isEmpty()) {
            restoreInput(name, link)
        } else {
            this.addSite(name, link)
            // Clearing the field makes the next add build a fresh, empty dialog.
            this.dialog = null
        }
    }

    private fun onAddCancel(dialog: DialogInterface?, which: Int) {
        // Cancel also drops the dialog, so the next add starts empty.
        this.dialog = null
    }

    /**
     * Refills the kept dialog with whichever values were non-empty, then 500 ms later sets the
     * error text and shows the dialog again; it does nothing if dialog is already null.
     */
    private fun restoreInput(name: String?, link: String?) {
        val currentDialog = dialog
        if (currentDialog != null) {
            if (name != null && !name.isEmpty()) {
                val editTextName = currentDialog.findViewById<StateEditText?>(R.id.dialog_input_area1)
                if (editTextName != null) {
                    editTextName.setText(name)
                }
            }
            if (link != null && !link.isEmpty()) {
                val editTextLink = currentDialog.findViewById<StateEditText?>(R.id.dialog_input_area2)
                if (editTextLink != null) {
                    editTextLink.setText(link)
                }
            }

            val errorMsg = currentDialog.findViewById<TextView?>(R.id.error_msg)
            if (errorMsg != null) {
                errorMsg.postDelayed(Runnable {
                    showInputError(
                        errorMsg,
                        name,
                        currentDialog
                    )
                }, 500)
            }
        }
    }

    private fun showInputError(errorMsg: TextView, name: String?, thisRun: AlertDialog?) {
        val error: String?
        if (name == null || name.isEmpty()) {
            error = UiUtils.getText(R.string.website_name_empty)
        } else {
            error = UiUtils.getText(R.string.website_link_empty)
        }
        errorMsg.setText(error)
        thisRun!!.show()
    }

    fun addSite(nname: String, uuurl: String) {
        var uuurl = uuurl
        if (!uuurl.startsWith("http://") && !uuurl.startsWith("https://")) {
            uuurl = "https://" + uuurl
        }
        // The shared list is created on first use so that the new entry has somewhere to be kept.
        if (VisitLimitFragment.Companion.savedList == null) {
            VisitLimitFragment.Companion.savedList = ArrayList<AccessRestrictionPage.WebSite>()
        }
        val currentList = VisitLimitFragment.Companion.savedList as MutableList<AccessRestrictionPage.WebSite>?
        if (currentList != null) {
            val site = AccessRestrictionPage.WebSite()
            site.name = nname
            site.url = uuurl

            currentList.add(
                site
            )
            // postValue hands the same list instance to viewModel.sites observers, which then run
            // onSitesChanged.
            viewModel!!.sites.postValue(currentList)
        }
    }

    fun removeSite(site: AccessRestrictionPage.WebSite) {
        val currentList = VisitLimitFragment.Companion.savedList as MutableList<AccessRestrictionPage.WebSite>?
        if (currentList != null) {
            // MutableList.remove drops the first entry equal to site; nothing happens if the
            // shared list is null.
            currentList.remove(site)
            viewModel!!.sites.postValue(currentList)
        }
    }

    fun showAddDialog() {
        // The dialog is built only while none is kept; on a retry the existing dialog is re-shown
        // with its text intact.
        if (dialog == null) {
            val dialogBuilder = AlertDialog.Builder(
                requireActivity(),
                miuix.appcompat.R.style.AlertDialog_Theme_DayNight
            )
            dialogBuilder.H(UiUtils.getText(R.string.add_website))
            dialogBuilder.g(false)
            dialogBuilder.I(R.layout.limit_contact_add_dialog)
            dialogBuilder.A(
                android.R.string.ok,
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    this.onAddConfirm(
                        dialog, which
                    )
                })
            dialogBuilder.r(
                android.R.string.cancel,
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    this.onAddCancel(
                        dialog, which
                    )
                })
            dialogBuilder.setOnShowListener(DialogInterface.OnShowListener { dialogInterface: DialogInterface ->
                this.initDialogViews(
                    dialogInterface
                )
            })
            dialog = dialogBuilder.a()
        }
        dialog?.show()
    }

    override fun readArguments() {
        super.readArguments()
        // Seeding from the shared list makes entries added earlier appear when this screen opens
        // again.
        val sitesData = VisitLimitFragment.Companion.savedList
        if (sitesData != null) {
            viewModel!!.sites.setValue(sitesData)
        }
        val websites = viewModel!!.sites.getValue()
        // The empty state is set at once when nothing is stored, before the observer is attached.
        if (websites == null || websites.size == 0) {
            this.showEmptyState()
        }
        // LiveData also delivers the current value once the fragment is active, so onSitesChanged
        // runs for the seeded list too.
        viewModel!!.sites.observe(this, Observer { websitesFromLiveData ->
            this.onSitesChanged(
                websitesFromLiveData
            )
        })
    }

    override protected fun getLayoutId(): Int {
        return R.layout.fragment_limit_website_list
    }

    override fun initList() {
        adapter.addItemWrapper(
            AccessRestrictionPage.WebSite::class.java, LimitWebsiteWrapper(
                WebsiteActions()
            ), null
        )
    }

    /**
     * Dimensions are read again from resources so that the list padding and the empty image's top
     * margin follow the new configuration.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val side = hostActivity.getResources()
            .getDimensionPixelOffset(R.dimen.common_list_edge)
        binding?.recyclerView?.setPaddingRelative(side, 0, side, 0)
        val layoutParams: ViewGroup.MarginLayoutParams =
            binding?.emptyImage?.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin =
            hostActivity.getResources().getDimensionPixelOffset(R.dimen.iv_empty_margin_top)
    }

    override fun onDestroy() {
        // Dismisses the kept add dialog so it does not outlive the fragment.
        this.dismissDialog()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getBindingConfig(): DataBindingConfig {
        // Exposes one WebsiteActions instance to the layout binding as clickProxy; initList gives
        // the list rows a separate instance.
        return super.getBindingConfig()
            .addBinding(BindingIds.clickProxy, WebsiteActions())
    }

    /**
     * Click handlers for the add button and the list rows; the class is inner so it can reach the
     * fragment's dialog and list methods.
     */
    inner class WebsiteActions {
        fun onAddClick() {
            val currentList = VisitLimitFragment.Companion.savedList
            // With 50 or more saved entries, a toast is shown and no dialog opens, so this path
            // stops adding once 50 entries exist.
            if (currentList != null && currentList.size >= 50) {
                Toast.makeText(
                    this@InputWebSitListFragment.getActivity(),
                    UiUtils.getText(R.string.limit_max_size_alert),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            this@InputWebSitListFragment.showAddDialog()
        }

        /**
         * Shows a confirmation whose message is the description text with the site URL appended;
         * it returns true immediately, before the user chooses.
         */
        fun confirmRemove(website: AccessRestrictionPage.WebSite): Boolean {
            val builder = AlertDialog.Builder(
                this@InputWebSitListFragment.requireActivity(),
                miuix.appcompat.R.style.AlertDialog_Theme_DayNight
            )
            builder.G(R.string.remove_website_title)
            builder.g(false)
            builder.n(UiUtils.getText(R.string.remove_website_desc) + website.url)
            builder.A(
                android.R.string.ok,
                DialogInterface.OnClickListener { dialog2: DialogInterface?, which: Int ->
                    this.onRemoveConfirm(
                        this@InputWebSitListFragment,
                        website,
                        dialog2,
                        which
                    )
                })
            builder.r(
                android.R.string.cancel,
                DialogInterface.OnClickListener { dialog2: DialogInterface?, which: Int ->
                    this.onCancelRemove(
                        dialog2,
                        which
                    )
                })
            builder.a().show()
            return true
        }

        private fun onRemoveConfirm(
            fragment: InputWebSitListFragment,
            site: AccessRestrictionPage.WebSite,
            dialog2: DialogInterface?,
            which: Int
        ) {
            // Removing from the shared list also posts the updated list to the view model; the
            // toast then confirms the removal.
            fragment.removeSite(site)
            Toast.makeText(
                fragment.requireContext(),
                UiUtils.getText(R.string.remove_success),
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Cancel leaves the list unchanged.
         */
        private fun onCancelRemove(dialog2: DialogInterface?, which: Int) {
        }
    }
}
