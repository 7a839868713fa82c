package com.synedor.document.officereader.dialog;

/**
 * Control flags of the spinner animation; flowFlag stays 0 unless set.
 */
class Flags {
    static int flowFlag;
}
