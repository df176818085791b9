/*
 * Grid of Prize honor pictures built on PictureAdapter; this subclass supplies the prize_item
 * layout, its image and click view IDs, and the URL and name getters.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.model.Prize;

/**
 * 荣誉:缩略图加名称,点击看大图(SeeBigPictureActivity 按 typeHonor 读 SeeBigPictureCHonor)。
 */
public class HonorAdapter extends PictureAdapter<Prize> {

	public HonorAdapter(Context context) {
		// The last three arguments are the extra key carrying the full image URL, the extra key
		// for the type, and the type value SeeBigPictureActivity receives.
		super(context, R.layout.prize_item, R.id.iv_honor, R.id.ll_imagebigphotoHonor, "SeeBigPictureCHonor", "typeHonor", "HonorAdapter");
	}

	@Override
	protected String getImgUrl(Prize data) {
		return data.getImg_url();
	}

	@Override
	protected String getName(Prize data) {
		return data.getName();
	}
}
