package com.tridium.gradle.plugins.settings.java.util

/**
 * A utility data class to easily check if a lint warning is supported on the compiler version provided.
 *
 * Usually used by calling a static constant like [AT_LEAST_JAVA_9].
 */
data class JavaVersionRange(val minJavaVersion: Int = -1, val maxJavaVersion: Int = -1) {
   /**
    * @param javaVersion The Java version to query.
    *
    * @return True if the version provided matches this lint warning's specs, or false if not.
    */
   fun isSupportedOn(javaVersion: Int): Boolean {
      // If the javaVersion was not found properly, assume the compiler can support this option.
      if (javaVersion == -1) {
         // -1 is the "unknown version" marker from asArguments; treating it as supported means
         // every flag is emitted rather than silently dropped.
         return true
      }
      // -1 for a bound means that side is open; for example AT_LEAST_JAVA_9 with version 8 fails
      // here, and with version 21 passes both checks.
      if (minJavaVersion != -1 && javaVersion < minJavaVersion) {
         return false
      }
      // Bounds are inclusive: AT_MOST_JAVA_8 accepts 8 and rejects 9.
      if (maxJavaVersion != -1 && javaVersion > maxJavaVersion) {
         return false
      }

      return true
   }

   /**
    * These shared ranges are immutable data objects, so reusing them across providers carries no
    * risk of shared state.
    */
   companion object {
      /**
       * The lint warning is only supported on versions of Java before Java 9.
       *
       * Examples of this are the `sunapi` warning flags.
       */
      val AT_MOST_JAVA_8: JavaVersionRange = JavaVersionRange(maxJavaVersion = 8)

      /**
       * Use this lint warning for versions of Java 9 and later.
       */
      val AT_LEAST_JAVA_9: JavaVersionRange = JavaVersionRange(minJavaVersion = 9)

      /**
       * Use this lint warning for versions of Java 17 and later.
       */
      val AT_LEAST_JAVA_17: JavaVersionRange = JavaVersionRange(minJavaVersion = 17)
   }
}
