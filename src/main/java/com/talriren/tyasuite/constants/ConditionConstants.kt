/*
 * Declares an empty class, ConditionConstants, which holds no members or constants.
 */
package com.talriren.tyasuite.constants

class ConditionConstants
