/*
 * Grid of PhotoAlbum pictures built on PictureAdapter; this subclass supplies the photoalbum_item
 * layout, the image and click views, the SeeBigPictureActivity extras, and the URL and name
 * getters.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.model.PhotoAlbum;

/**
 * 相册:缩略图加名称,点击看大图(SeeBigPictureActivity 按 typePhoto 读 SeeBigPicturePhoto)。
 */
public class PhotoAdapter extends PictureAdapter<PhotoAlbum> {

	public PhotoAdapter(Context context) {
		super(context, R.layout.photoalbum_item, R.id.iv_photo, R.id.ll_imageSeeBigPhoto, "SeeBigPicturePhoto", "typePhoto", "PhotoAdapter");
	}

	@Override
	protected String getImgUrl(PhotoAlbum data) {
		return data.getImg_url();
	}

	@Override
	protected String getName(PhotoAlbum data) {
		return data.getName();
	}
}
