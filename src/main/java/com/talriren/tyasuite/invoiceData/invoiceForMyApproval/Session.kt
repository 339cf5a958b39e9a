/*
 * Declares an empty singleton object with no state or members.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval

object Session
