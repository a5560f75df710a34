package com.zalvalin.projects.core.contactactions.presenter;

import android.net.Uri;

import app.ui.feedback.ToastHelper;
import com.zalvalin.projects.core.resources.ResourcesHolder;

/**
 * Представление аватаров
 */
public interface AvatarView extends ToastHelper, ResourcesHolder {

	/**
	 * Установить аватар
	 *
	 * @param avatarUri Ссылка на аватар
	 */
	void setAvatar(final Uri avatarUri);
}
