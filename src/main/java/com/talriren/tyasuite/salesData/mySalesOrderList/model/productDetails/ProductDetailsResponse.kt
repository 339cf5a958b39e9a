/*
 * Holds one product's details as Gson reads them from a JSON object, with each property tied to
 * its JSON key by @SerializedName rather than by its Kotlin name. Almost every value is a nullable
 * String, including prices, rates and stock levels, so a key missing from the response leaves null
 * and callers must parse numbers themselves. Only current_stock, the two zero-applicability flags
 * and service_product are typed, and Gson converts those while reading. The class has no
 * behaviour; Gson builds it through the no-argument constructor and fills it field by field.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.model.productDetails

import com.google.gson.annotations.SerializedName

class ProductDetailsResponse {
    /**
     * Like most flags here this one is text, so checking it means comparing strings rather than
     * testing a Boolean.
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
     * cess, cgst, sgst, igst, ugst and other_tax are all strings, so a value such as "18" must be
     * converted before any arithmetic, and null means the key was absent or null.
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
     * One of the few non-String fields. Gson reads the JSON number into a Double. If the key is
     * absent, or present but null, this primitive keeps its default of 0.0, so zero stock and
     * missing stock look the same.
     */
    @SerializedName("current_stock")
    var currentStock: Double = 0.0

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

    /**
     * Several keys for direct invoice limits look alike. Each property is bound only to its own
     * exact key, so reading the wrong one gives null rather than the other's value.
     */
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

    /**
     * hsn_id and the following hsnid are separate JSON keys, each filling its own property;
     * neither falls back to the other.
     */
    @SerializedName("hsn_id")
    var hsnId: String? = null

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
     * Unlike the string flags around it, this is a Boolean with a default of false. Gson must be
     * able to read the JSON value as a boolean, and an absent key leaves false.
     */
    @SerializedName("is_grn_zero_applicable")
    var isIsGrnZeroApplicable = false

    /**
     * Behaves like the Boolean above: false unless the response supplies a value Gson reads as
     * true.
     */
    @SerializedName("is_po_zero_applicable")
    var isIsPoZeroApplicable = false

    @SerializedName("is_rental")
    var isRental: String? = null

    @SerializedName("is_sales_product")
    var isSalesProduct: String? = null

    @SerializedName("isUgstApplicable")
    var isUgstApplicable: String? = null

    @SerializedName("is_zero_po_applicability")
    var isZeroPoApplicability: String? = null

    /**
     * The JSON key begins with a digit, which a Kotlin identifier cannot, so only the annotation
     * links it to this property.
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

    /**
     * The three 9_digit location values are independent strings and are not checked against each
     * other here.
     */
    @SerializedName("location_code_9_digit")
    var locationCode9Digit: String? = null

    @SerializedName("location_name_9_digit")
    var locationName9Digit: String? = null

    @SerializedName("location_nickname_9_digit")
    var locationNickname9Digit: String? = null

    @SerializedName("logo")
    var logo: String? = null

    @SerializedName("lwh")
    var lwh: String? = null

    @SerializedName("moq")
    var moq: String? = null

    /**
     * mrp, product_price, sales_price, standard_price, total_product_price and unit_price are
     * separate strings, and nothing here derives one from another.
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
     * Typed only as a list of Any, so Gson builds plain values. JSON objects become LinkedTreeMap
     * instances, numbers become Double and strings stay String, so callers must cast each element.
     */
    @SerializedName("service_product")
    var serviceProduct: List<Any>? = null

    @SerializedName("sgst")
    var sgst: String? = null

    @SerializedName("standard_price")
    var standardPrice: String? = null

    @SerializedName("state_id")
    var stateId: String? = null

    /**
     * status, product_status and is_active are three distinct keys that this class does not
     * reconcile.
     */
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
     * length, width and height are strings alongside the combined lwh value, and none of them is
     * computed from the others.
     */
    @SerializedName("width")
    var width: String? = null
}
