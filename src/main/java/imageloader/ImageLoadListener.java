package imageloader;

import je.e_2;

public interface ImageLoadListener extends e_2 {
}
