/*
 * Describes the client device sent inside CreateRequestModel.device_info, with one nullable String
 * per key. Every field defaults to null, so default Gson omits any field left unset. The
 * is_desktop, is_mobile and is_tablet fields are strings rather than JSON booleans.
 */
package com.talriren.tyasuite.projectManagement.createTask.model.saveTaskRequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

 class Device_info {

     @SerializedName("browser")
     @Expose
     var browser:String? = null

     @SerializedName("device_type")
     @Expose
     var device_type:String? = null

     @SerializedName("ip_address")
     @Expose
     var ip_address:String? = null

     @SerializedName("is_desktop")
     @Expose
     var is_desktop:String? = null

     @SerializedName("is_mobile")
     @Expose
     var is_mobile:String? = null

     @SerializedName("is_tablet")
     @Expose
     var is_tablet:String? = null

     @SerializedName("os")
     @Expose
     var os:String? = null

     @SerializedName("os_version")
     @Expose
     var os_version:String? = null

     @SerializedName("user_agent")
     @Expose
     var user_agent:String? = null


}
