/*
 * Holds one promoted app's title, image names, link and id, all of them nullable.
 */
package models

class AppInfo(
    var title: String?,
    var imageUrl: String?,
    var link: String?,
    var appId: String?,
    var imageLink: String?
)
