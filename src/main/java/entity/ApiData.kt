package entity

import com.miui.xm_base.result.data.UserInfo

/** Payload of the member list answer (app.admin.MemberRequest): the family members and the limit on their number. */
class ApiData {
    var list: MutableList<UserInfo>? = null
    var limit: Int? = null
}
