package project.details;

import app.listener.StringListener;

/**
 * Project controller with an Object listener that also accepts string input.
 */
public interface ProjectFeatureListener extends ProjectListener<Object>, StringListener { }
