/*
 * Plain enum of four call feedback item names, with no fields or behaviour.
 */
package net.ot24.et.sqtlib.ui.call;

enum CallFeedbackItem
  {
    usePackageName, rate, info, netStatus
  }
