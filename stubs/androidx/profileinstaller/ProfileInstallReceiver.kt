// Stand-in for androidx.profileinstaller.ProfileInstallReceiver: keeps the result code it is given.
package androidx.profileinstaller

class ProfileInstallReceiver {
    @JvmField
    var resultCode = 0
}
