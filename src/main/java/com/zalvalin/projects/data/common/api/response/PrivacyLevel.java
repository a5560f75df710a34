/*
 * A source-retained annotation marks int privacy levels, and its nested singleton validator,
 * reached through VALIDATOR, accepts levels 0, 1 and 2. Both checks throw IllegalArgumentException
 * for any other value, so a level must be one of those three before either is called.
 */
package com.zalvalin.projects.data.common.api.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrivacyLevel {

    PrivacyValidator VALIDATOR = PrivacyValidator.INSTANCE;

    final class PrivacyValidator {

        static final PrivacyValidator INSTANCE = new PrivacyValidator();

        private PrivacyValidator() {
        }

        /**
         * Only level 2 counts as private; level 1, for example, returns false.
         */
        public final boolean isPrivateLevel(@PrivacyLevel int privacyLevel) {
            switch (privacyLevel) {
                case 0:
                    return false;
                case 1:
                    return false;
                case 2:
                    return true;
                default:
                    throw new IllegalArgumentException("Unknown privacy: " + privacyLevel);
            }
        }

        /**
         * Levels 1 and 2 are both shared, so every private level is also shared.
         */
        public final boolean isSharedLevel(@PrivacyLevel int privacyLevel) {
            switch (privacyLevel) {
                case 0:
                    return false;
                case 1:
                    return true;
                case 2:
                    return true;
                default:
                    throw new IllegalArgumentException("Unknown privacy: " + privacyLevel);
            }
        }
    }
}
