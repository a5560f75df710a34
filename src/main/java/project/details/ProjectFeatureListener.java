/*
 * Fixes the project listener to a Project data callback and adds StringListener.
 */
package project.details;

import app.listener.StringListener;
import app.loader.callback.DataCallback;
import com.zalvalin.projects.business.entity.project.Project;

public interface ProjectFeatureListener extends ProjectListener<DataCallback<Project>>, StringListener { }
