/*
 * Holds the fields of an invoice save request for Gson to turn into JSON, with each property
 * mapped to a snake_case key by SerializedName. Every field is nullable and starts as null. Each
 * field carries Expose, so it is still written when Gson only includes annotated fields. Approvals
 * are plain strings, and attachments are a nested list of Attachment objects.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model

class SaveInvoiceRequest {

    /**
     * With default Gson settings, fields left null are omitted from the JSON rather than written
     * as null.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("company_id")
    var company_id: String? = null
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("user_id")
    var user_id: String? = null
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("invoice_no")
    var invoice_no: String? = null
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("invoice_date")
    var invoice_date: String? = null
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("invoice_amount")
    var invoice_amount: String? = null
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("vendor_id")
    var vendor_id: String? = null
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("location")
    var location: String? = null
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("approvals")
    var approvals: List<String>? = null
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("attachment")
    var attachment: ArrayList<Attachment>? = null


    /**
     * One attached file, written as an object inside the "attachment" array.
     */
    class Attachment {
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("attachment")
        var attachment: String? = null
        /**
         * The JSON key is sent exactly as spelled in the annotation, so renaming the property
         * leaves the key unchanged, but editing the annotation changes it.
         */
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("attchement_type")
        var attchement_type: String? = null
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("attachment_name")
        var attachment_name: String? = null
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("attachment_url")
        var attachment_url: String? = null
    }
}
