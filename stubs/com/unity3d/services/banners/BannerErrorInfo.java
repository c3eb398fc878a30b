/* Stand-in for the Unity Ads banner error, which no registry here serves. */
package com.unity3d.services.banners;

public class BannerErrorInfo {
}
