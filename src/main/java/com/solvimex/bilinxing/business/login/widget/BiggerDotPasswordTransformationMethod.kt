package com.solvimex.bilinxing.business.login.widget

import android.text.method.PasswordTransformationMethod
import android.view.View

class BiggerDotPasswordTransformationMethod: PasswordTransformationMethod() {
    private class PasswordCharSequence(private val sequence: CharSequence) : CharSequence {
        val dot = '\u2022'
        val bigDot = '\u25CF'

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            return sequence.subSequence(startIndex, endIndex)
        }

        override fun get(index: Int): Char {
            // The mapping is applied on each read, so the masked sequence is never copied. Any
            // other character passes through unchanged.
            return if (sequence[index] == dot) bigDot else sequence[index]
        }

        override val length: Int
            get() = sequence.length
    }

    override fun getTransformation(source: CharSequence?, view: View): CharSequence {
        val transformation = super.getTransformation(source, view)
        return PasswordCharSequence(transformation)
    }
}
