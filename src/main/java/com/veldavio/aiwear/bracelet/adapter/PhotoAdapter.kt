/*
 * Shows a list of image files, loading each one with Glide as a centre-cropped picture.
 */
package com.veldavio.aiwear.bracelet.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.veldavio.aiwear.bracelet.R

import java.io.File

class PhotoAdapter(private val context: Context,layoutResId:Int,data: MutableList<File>) : BaseQuickAdapter<File, BaseViewHolder>(layoutResId,data) {


    /**
     * Each bound item loads its own file into the holder's iv_photo view.
     */
    override fun convert(helper: BaseViewHolder, item: File) {
        Glide.with(context).load(item).centerCrop().into(helper.getView<ImageView>(R.id.iv_photo))
    }
}
