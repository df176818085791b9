/*
 * Grid of PhotoPrize honor pictures built on PictureAdapter, which loads thumbnails and opens
 * SeeBigPictureActivity; this subclass only names its layout, view IDs, extras and how to read
 * each item's URL and name.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.model.PhotoPrize;

/**
 * 荣誉(全部):缩略图加名称,点击看大图(SeeBigPictureActivity 按 typeHonorActivity 读 SeeBigPictureHA)。
 */
public class HonorActivityAdapter extends PictureAdapter<PhotoPrize> {

	public HonorActivityAdapter(Context context) {
		super(context, R.layout.photoprize_item, R.id.iv_photoprice, R.id.ll_imageSeeBigHA, "SeeBigPictureHA", "typeHonorActivity", "HonorActivityAdapter");
	}

	@Override
	protected String getImgUrl(PhotoPrize data) {
		return data.getImg_url();
	}

	@Override
	protected String getName(PhotoPrize data) {
		return data.getName();
	}
}
