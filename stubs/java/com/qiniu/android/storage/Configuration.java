/*
 * Stand-in for the Qiniu upload SDK (com.qiniu.android.storage.Configuration): the upload
 * settings; only the region (zone) is used.
 */
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

public final class Configuration {
    final FixedZone zone;

    private Configuration(Builder b) {
        this.zone = b.zone;
    }

    public static class Builder {
        private FixedZone zone = FixedZone.zone0;

        public Builder zone(FixedZone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
