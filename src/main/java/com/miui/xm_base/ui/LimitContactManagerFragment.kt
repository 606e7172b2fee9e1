/*
 * Manages a list of restricted contacts that lives in the shared CommunicationFragment.contacts
 * list. readArguments copies that list into viewModel.items and observes it. Each add or remove
 * changes the shared list in place and then sets it back into viewModel.items, so the empty or
 * idle state is worked out again. Adding goes through a cached add dialog whose confirm handler
 * either stores the entry or refills the fields and shows an error, while removing goes through a
 * one-off confirmation dialog. ContactActions serves both as the layout's click proxy and as the
 * row wrapper's callback.
 */
package com.miui.xm_base.ui

import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import app.admin.CommunicationRestrictionRequest
import app.list.ItemModel
import com.miui.lib_arch.DataBindingConfig
import com.miui.lib_common.UiUtils
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardListFragment
import com.miui.xm_base.base.BaseListViewModel
import com.miui.xm_base.databinding.FragmentBaseListBinding
import com.miui.xm_base.itemwrapper.LimitContactWrapper
import com.miui.xm_base.viewmodel.LimitContactViewModel
import miuix.androidbasewidget.widget.EditText
import miuix.androidbasewidget.widget.StateEditText
import miuix.appcompat.R.style
import miuix.appcompat.app.AlertDialog

class LimitContactManagerFragment : BaseGuardListFragment<FragmentBaseListBinding, LimitContactViewModel, ItemModel>() {

    /**
     * Cached add dialog. It stays set while the user retries after a validation error and is
     * cleared on a successful confirm or on cancel, so the next showAddDialog builds a fresh one
     * with empty fields.
     */
    private var dialog: AlertDialog? = null

    override fun getLayoutId() = R.layout.fragment_limit_contact_list

    override fun getBindingConfig(): DataBindingConfig {
        return super.getBindingConfig().addBinding(BindingIds.clickProxy, ContactActions())
    }

    override fun readArguments() {
        super.readArguments()
        // Only a non-null shared list is pushed in; when it is null, items keeps whatever value
        // the view model already had.
        CommunicationFragment.contacts?.let {
            viewModel.items.setValue(it)
        }
        // The empty-state icon and title are set only here, while onContactsChanged later toggles
        // just count between STATE_EMPTY and STATE_IDLE, so the icon and title are not reset when
        // the list fills again.
        if ((viewModel.items.getValue() == null) || (viewModel.items.getValue()?.size == 0)) {
            viewModel.count.setValue(BaseListViewModel.STATE_EMPTY)
            viewModel.status.setValue(R.drawable.ic_contact_empty)
            viewModel.title.setValue(UiUtils.getString(R.string.contact_no_records))
        }

        // The observer is registered after this initial setup and keeps count in step with later
        // adds and removes.
        viewModel.items.observe(this) { contacts ->
            onContactsChanged(contacts)
        }
    }

    private fun onContactsChanged(contacts: List<*>?) {
        viewModel.count.setValue(
            if (contacts.isNullOrEmpty()) {
                BaseListViewModel.STATE_EMPTY
            } else {
                BaseListViewModel.STATE_IDLE
            }
        )
    }

    override fun initList() {
        // Rows whose model is an ApplicationRestriction are drawn by LimitContactWrapper, which
        // gets its own ContactActions instance for its callbacks.
        adapter.addItemWrapper(CommunicationRestrictionRequest.ApplicationRestriction::class.java, LimitContactWrapper(ContactActions()), null)
    }

    override fun onDestroy() {
        // An add dialog that is still open is dismissed before the fragment is torn down, so it
        // does not outlive the fragment.
        dismissDialog()
        super.onDestroy()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    inner class ContactActions {
        fun onAddClick() {
            CommunicationFragment.contacts?.let {
                // The cap is 50 entries. With 50 already stored, the toast shows and no dialog
                // opens; with 49, the dialog opens and a confirmed add brings the list to 50. A
                // null list skips the check.
                if (it.size >= 50) {
                    Toast.makeText(activity, UiUtils.getString(R.string.limit_max_size_alert), Toast.LENGTH_SHORT).show()
                    return
                }
            }

            showAddDialog()
        }

        fun onRemoveClick(contact: CommunicationRestrictionRequest.ApplicationRestriction): Boolean {
            val builder = AlertDialog.Builder(requireActivity(), style.AlertDialog_Theme_DayNight)
            builder.setTitle(R.string.remove_content_title)
            builder.setCancelable(false)
            // The message ends with the entry's timeLimit, which addContact fills with the entered
            // telephone text.
            builder.setMessage(UiUtils.getString(R.string.remove_content_desc) + contact.timeLimit)
            builder.setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int ->
                removeContact(contact)
                Toast.makeText(requireContext(), UiUtils.getString(R.string.remove_success), Toast.LENGTH_SHORT).show()
            }
            builder.setNegativeButton(android.R.string.cancel) { _: DialogInterface?, _: Int -> }

            builder.create().show()

            // Returns true at once, whatever the user later picks in the dialog, because the
            // removal happens in the button callback.
            return true
        }
    }

    fun showAddDialog() {
        // Reuses the cached dialog, so after a failed confirm the same dialog, with its entered
        // text, is shown again.
        if (dialog == null) {
            dialog = AlertDialog.Builder(requireActivity(), style.AlertDialog_Theme_DayNight).apply {
                setTitle(R.string.add_contact)
                setCancelable(false)
                setView(R.layout.limit_contact_add_dialog)
                setPositiveButton(android.R.string.ok, ::onAddDialogConfirm)
                setNegativeButton(android.R.string.cancel, ::onAddDialogCancel)
                // 显示后聚焦第一个输入框
                setOnShowListener(::onAddDialogShow)
            }.create()
        }
        dialog?.show()
    }

    private fun onAddDialogConfirm(di: DialogInterface, i: Int) {
        val dialog = di as AlertDialog
        // Both fields are looked up in the dialog's inflated layout; a field that is not found
        // yields a null string, which counts as empty below.
        val fErr = dialog.findViewById<StateEditText>(R.id.dialog_input_area1)
        val mErr = dialog.findViewById<StateEditText>(R.id.dialog_input_area2)
        val nname = fErr?.text?.toString()
        val tel = mErr?.text?.toString()

        // Name and telephone must both be non-empty; on success the cached dialog is dropped so
        // the next add starts blank.
        if (!nname.isNullOrEmpty() && !tel.isNullOrEmpty()) {
            addContact(nname, tel)
            this.dialog = null
        } else {
            fillAddDialogFields(nname, tel)
        }
    }

    private fun onAddDialogCancel(di: DialogInterface, i: Int) {
        dialog = null
    }

    private fun onAddDialogShow(di: DialogInterface) {
        val dialog = di as AlertDialog
        val fErr = dialog.findViewById<View>(R.id.dialog_input_area1)!!
        // Focus and keyboard are deferred by 100 ms after the show callback instead of being
        // requested inline.
        fErr.postDelayed({ focusInputAndShowKeyboard(fErr) }, 100)
    }

    // 弹出键盘和focus
    private fun focusInputAndShowKeyboard(fErr: View) {
        fErr.requestFocus()
        val imm = fErr.context.applicationContext.getSystemService(InputMethodManager::class.java)
        imm?.showSoftInput(fErr, 0)
        if (fErr is EditText) {
            // Moves the cursor to the end of any existing text; with null text the position is 0.
            fErr.setSelection(fErr.text?.toString()?.length ?: 0)
        }
    }

    /**
     * Puts non-empty values back into the fields, then 500 ms later writes the error text and
     * shows the cached dialog again. The name check wins: name "" with telephone "123" gives
     * contact_name_empty, name "A" with telephone "" gives contact_telephone_empty, and both empty
     * also gives contact_name_empty.
     */
    private fun fillAddDialogFields(nname: String?, tel: String?) {
        dialog?.also {
            if (!nname.isNullOrEmpty()) {
                it.findViewById<StateEditText>(R.id.dialog_input_area1)?.setText(nname)
            }
            if (!tel.isNullOrEmpty()) {
                it.findViewById<StateEditText>(R.id.dialog_input_area2)?.setText(tel)
            }

            // 添加错误提示
            val errMsg = it.findViewById<TextView>(R.id.error_msg)
            errMsg?.let { err ->
                errMsg.postDelayed({
                    err.text = UiUtils.getString(if (nname.isNullOrEmpty()) R.string.contact_name_empty else R.string.contact_telephone_empty)
                    it.show()
                }, 500)
            }
        }
    }

    fun addContact(nname: String, tel: String) {
        if (CommunicationFragment.contacts == null) {
            // The shared list is created on the first add, and from then on CommunicationFragment
            // and viewModel.items hold the same list object.
            CommunicationFragment.contacts = ArrayList()
        }
        CommunicationFragment.contacts?.let {
            // The entered name goes into packageName and the telephone into timeLimit.
            val contact = CommunicationRestrictionRequest.ApplicationRestriction().also { contact ->
                contact.packageName = nname
                contact.timeLimit = tel
            }
            it.add(contact)
            // The same changed list is set again, so the observer from readArguments recomputes
            // the empty or idle state.
            viewModel.items.setValue(it)
        }
    }

    fun removeContact(item: CommunicationRestrictionRequest.ApplicationRestriction) {
        CommunicationFragment.contacts?.let {
            // Removes the first element equal to item from the shared list; when the list is null
            // nothing changes and the view model is not updated.
            it.remove(item)
            viewModel.items.setValue(it)
        }
    }
}
