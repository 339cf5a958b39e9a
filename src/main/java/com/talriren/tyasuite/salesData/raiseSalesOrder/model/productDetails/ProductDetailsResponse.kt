/*
 * Holds one product's details as decoded from a JSON payload by Gson, which matches each property
 * to the exact key in its SerializedName annotation rather than to the Kotlin name. The class has
 * no behavior: Gson creates it through its no-argument constructor, writes each matching field,
 * and leaves fields whose keys are absent at their initial values. Almost every value is kept as a
 * nullable String, so quantities, prices, tax rates and flags arrive as text that callers must
 * parse and null-check themselves. The exceptions are a Double stock figure, two Boolean flags and
 * a loosely typed list.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.model.productDetails

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var with a default, so an instance can also be built empty and
 * filled field by field; nothing validates one field or links it to another.
 */
class ProductDetailsResponse {
    /**
     * Gson's String adapter also accepts JSON numbers and booleans and keeps their text, so a key
     * sent as 1 or true still lands here as a string instead of failing.
     */
    @SerializedName("accept_more_qty")
    var acceptMoreQty: String? = null
    @SerializedName("account_code")
    var accountCode: String? = null
    @SerializedName("account_id")
    var accountId: String? = null
    @SerializedName("account_name")
    var accountName: String? = null
    @SerializedName("added_by")
    var addedBy: String? = null
    @SerializedName("annual_limit")
    var annualLimit: String? = null
    @SerializedName("auto_re_order")
    var autoReOrder: String? = null
    @SerializedName("available_stock")
    var availableStock: String? = null
    @SerializedName("avg_daily_consumption")
    var avgDailyConsumption: String? = null
    @SerializedName("base_qty_unit")
    var baseQtyUnit: String? = null
    @SerializedName("brand_name")
    var brandName: String? = null
    @SerializedName("category")
    var category: String? = null
    @SerializedName("category_name")
    var categoryName: String? = null
    /**
     * The tax fields cgst, sgst, igst, ugst, cess and tds_rate are plain text here, and this class
     * computes no amount from them.
     */
    @SerializedName("cess")
    var cess: String? = null
    @SerializedName("cgst")
    var cgst: String? = null
    @SerializedName("company_id")
    var companyId: String? = null
    @SerializedName("company_title")
    var companyTitle: String? = null
    @SerializedName("cs_id")
    var csId: String? = null
    /**
     * Unlike most fields this is a primitive Double starting at 0.0, so a missing key or a JSON
     * null leaves 0.0 rather than null, and a zero stock cannot be told apart from an absent one.
     * A quoted number such as "12.5" is still parsed into 12.5.
     */
    @SerializedName("current_stock")
    var currentStock = 0.0
    @SerializedName("date_added")
    var dateAdded: String? = null
    @SerializedName("date_updated")
    var dateUpdated: String? = null
    @SerializedName("department_cs_id")
    var departmentCsId: String? = null
    @SerializedName("department_name")
    var departmentName: String? = null
    @SerializedName("department_nick_name")
    var departmentNickName: String? = null
    @SerializedName("direct_invoice_amount_limit")
    var directInvoiceAmountLimit: String? = null
    @SerializedName("direct_invoice_applicability")
    var directInvoiceApplicability: String? = null
    @SerializedName("direct_invoice_applicable")
    var directInvoiceApplicable: String? = null
    @SerializedName("direct_invoice_limit")
    var directInvoiceLimit: String? = null
    @SerializedName("direct_invoice_limit_amount")
    var directInvoiceLimitAmount: String? = null
    @SerializedName("direct_invoice_limit_qty")
    var directInvoiceLimitQty: String? = null
    @SerializedName("direct_invoice_qty_limit")
    var directInvoiceQtyLimit: String? = null
    @SerializedName("direct_irn_applicability")
    var directIrnApplicability: String? = null
    @SerializedName("direct_po_applicability")
    var directPoApplicability: String? = null
    @SerializedName("expiry_period")
    var expiryPeriod: String? = null
    @SerializedName("gst_not_applicable")
    var gstNotApplicable: String? = null
    @SerializedName("height")
    var height: String? = null
    @SerializedName("hsn_code")
    var hsnCode: String? = null
    @SerializedName("hsn_id")
    var hsnId: String? = null
    /**
     * The keys hsn_id and hsnid are distinct, so each fills its own field, and neither falls back
     * to the other when one is missing.
     */
    @SerializedName("hsnid")
    var hsnid: String? = null
    @SerializedName("id")
    var id: String? = null
    @SerializedName("igst")
    var igst: String? = null
    @SerializedName("impact")
    var impact: String? = null
    @SerializedName("installation")
    var installation: String? = null
    @SerializedName("is_active")
    var isActive: String? = null
    @SerializedName("is_ddc_applicable_tds")
    var isDdcApplicableTds: String? = null
    @SerializedName("is_for_buy_account")
    var isForBuyAccount: String? = null
    @SerializedName("is_for_sale_account")
    var isForSaleAccount: String? = null
    /**
     * This flag and the next are Booleans defaulting to false, so a missing key reads as false.
     * Gson binds by field, so the doubled Is prefix in the Kotlin name does not change the JSON
     * key.
     */
    @SerializedName("is_grn_zero_applicable")
    var isIsGrnZeroApplicable = false
    @SerializedName("is_po_zero_applicable")
    var isIsPoZeroApplicable = false
    @SerializedName("is_rental")
    var isRental: String? = null
    @SerializedName("is_sales_product")
    var isSalesProduct: String? = null
    /**
     * This key is camelCase and Gson matches keys case-sensitively, so a payload using
     * is_ugst_applicable would leave this null.
     */
    @SerializedName("isUgstApplicable")
    var isUgstApplicable: String? = null
    @SerializedName("is_zero_po_applicability")
    var isZeroPoApplicability: String? = null
    /**
     * A Kotlin identifier cannot start with a digit, so the property carries another name while
     * the annotation still binds the key 9digit_code.
     */
    @SerializedName("9digit_code")
    var jsonMember9digitCode: String? = null
    @SerializedName("lead_time")
    var leadTime: String? = null
    @SerializedName("length")
    var length: String? = null
    @SerializedName("lob_brand_name")
    var lobBrandName: String? = null
    @SerializedName("lob_cs_id")
    var lobCsId: String? = null
    @SerializedName("lob_id")
    var lobId: String? = null
    @SerializedName("lob_name")
    var lobName: String? = null
    @SerializedName("lob_nick_name")
    var lobNickName: String? = null
    @SerializedName("lob_start_date")
    var lobStartDate: String? = null
    @SerializedName("location")
    var location: String? = null
    @SerializedName("location_code_9_digit")
    var locationCode9Digit: String? = null
    @SerializedName("location_name_9_digit")
    var locationName9Digit: String? = null
    @SerializedName("location_nickname_9_digit")
    var locationNickname9Digit: String? = null
    @SerializedName("logo")
    var logo: String? = null
    /**
     * lwh is its own string; nothing here builds it from length, width and height or keeps them
     * consistent.
     */
    @SerializedName("lwh")
    var lwh: String? = null
    @SerializedName("moq")
    var moq: String? = null
    /**
     * mrp and the product, sales, standard, unit and total price fields are independent strings;
     * none is derived from another here, so no total is checked against a unit price.
     */
    @SerializedName("mrp")
    var mrp: String? = null
    @SerializedName("nick_name")
    var nickName: String? = null
    @SerializedName("none")
    var none: String? = null
    @SerializedName("opening_balance")
    var openingBalance: String? = null
    @SerializedName("other_tax")
    var otherTax: String? = null
    @SerializedName("package_qty_unit")
    var packageQtyUnit: String? = null
    @SerializedName("per_invoice_limit")
    var perInvoiceLimit: String? = null
    @SerializedName("primary_location_id")
    var primaryLocationId: String? = null
    @SerializedName("product_catalog_id")
    var productCatalogId: String? = null
    @SerializedName("product_description")
    var productDescription: String? = null
    @SerializedName("product_id")
    var productId: String? = null
    @SerializedName("product_name")
    var productName: String? = null
    @SerializedName("product_nature")
    var productNature: String? = null
    @SerializedName("product_price")
    var productPrice: String? = null
    @SerializedName("product_quality")
    var productQuality: String? = null
    @SerializedName("product_status")
    var productStatus: String? = null
    @SerializedName("product_type")
    var productType: String? = null
    @SerializedName("product_type2_id")
    var productType2Id: String? = null
    @SerializedName("product_type2_name")
    var productType2Name: String? = null
    @SerializedName("productcode")
    var productcode: String? = null
    @SerializedName("rcm_applicable")
    var rcmApplicable: String? = null
    @SerializedName("re_order_level")
    var reOrderLevel: String? = null
    @SerializedName("reference_product_id")
    var referenceProductId: String? = null
    @SerializedName("remarks")
    var remarks: String? = null
    @SerializedName("safety_stock")
    var safetyStock: String? = null
    @SerializedName("sale_account_id")
    var saleAccountId: String? = null
    @SerializedName("sales_price")
    var salesPrice: String? = null
    @SerializedName("section_name")
    var sectionName: String? = null
    /**
     * With element type Any?, Gson decodes entries without a target class: JSON objects become
     * maps, arrays become lists and every number becomes a Double, so an id of 5 reads back as
     * 5.0.
     */
    @SerializedName("service_product")
    var serviceProduct: List<Any?>? = null
    @SerializedName("sgst")
    var sgst: String? = null
    @SerializedName("standard_price")
    var standardPrice: String? = null
    @SerializedName("state_id")
    var stateId: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("subcategory")
    var subcategory: String? = null
    @SerializedName("subcategory_name")
    var subcategoryName: String? = null
    @SerializedName("tds_id")
    var tdsId: String? = null
    @SerializedName("tds_rate")
    var tdsRate: String? = null
    @SerializedName("total_product_price")
    var totalProductPrice: String? = null
    @SerializedName("ugst")
    var ugst: String? = null
    @SerializedName("unit")
    var unit: String? = null
    @SerializedName("unit_price")
    var unitPrice: String? = null
    @SerializedName("unit_type_name")
    var unitTypeName: String? = null
    @SerializedName("updated_by")
    var updatedBy: String? = null
    @SerializedName("warranty")
    var warranty: String? = null
    @SerializedName("warranty_period")
    var warrantyPeriod: String? = null
    /**
     * When its key is absent, this field and every other nullable field stays null; an explicit
     * JSON null also sets it to null.
     */
    @SerializedName("width")
    var width: String? = null
}
