/*
 * Grid of PhotoQuality pictures: PictureAdapter does the rows, thumbnail loading and click
 * handling, while this subclass supplies the layout and view IDs, the extra keys and type value
 * for SeeBigPictureActivity, and how to read an item's URL and name.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.model.PhotoQuality;

/**
 * 资质证书(全部):缩略图加名称,点击看大图(SeeBigPictureActivity 按 typeCompanyHonorActivity 读 SeeBigPictureCHA)。
 */
public class CompanyHonorActivityAdapter extends PictureAdapter<PhotoQuality> {

	public CompanyHonorActivityAdapter(Context context) {
		super(context, R.layout.photoquality_item, R.id.iv_photoquality, R.id.ll_imageSeeBigCompanyHonorActivity, "SeeBigPictureCHA", "typeCompanyHonorActivity", "CompanyHonorActivityAdapter");
	}

	@Override
	protected String getImgUrl(PhotoQuality data) {
		return data.getImg_url();
	}

	@Override
	protected String getName(PhotoQuality data) {
		return data.getName();
	}
}
