package animation;

import geometry.PackedOffset;

/** A spring that settles once within the visibility threshold. */
public final class SpringConfig {
    public final PackedOffset visibilityThreshold;

    public SpringConfig(PackedOffset visibilityThreshold) {
        this.visibilityThreshold = visibilityThreshold;
    }
}
