/*
 * Primary processor turning a ProjectsFile into FileDetailsContent through FileUiModelConverter,
 * and receiving available-people updates from FileProcessorDelegate.
 */
package com.zalvalin.projects.core.file.details.model

import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.core.comment.processor.PeopleAwareProcessor

class PrimaryFileProcessor(entityConverter: FileUiModelConverter) :
        PeopleAwareProcessor<ProjectsFile, FileDetailsContent>(entityConverter)
