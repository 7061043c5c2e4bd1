/*
 * Read-only holder of three strings (put_url, url, uri), a FormInputsBean of form fields and an
 * AttributesBean with an action string.
 */
package com.solvimex.bilinxing.bean;

public class UpImageBean {
    private String put_url;
    private String url;
    /**
     * formInputs may be null, so check it before reading its members.
     */
    private FormInputsBean formInputs;
    private String uri;
    private AttributesBean attributes;

    public String getPut_url() {
        return put_url;
    }

    public String getUrl() {
        return url;
    }

    public FormInputsBean getFormInputs() {
        return formInputs;
    }

    public String getUri() {
        return uri;
    }

    public AttributesBean getAttributes() {
        return attributes;
    }

    /**
     * Groups six strings (policy, algorithm, credential, dateStr, signature, acl) that
     * getFormInputs returns as one unit; dateStr is camelCase unlike the other snake_case names.
     */
    public static class FormInputsBean {
        private String policy;
        private String algorithm;
        private String credential;
        private String dateStr;
        private String signature;
        private String acl;

        public String getPolicy() {
            return policy;
        }

        public String getAlgorithm() {
            return algorithm;
        }

        public String getCredential() {
            return credential;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getSignature() {
            return signature;
        }

        public String getAcl() {
            return acl;
        }
    }

    /**
     * Wraps only an action string.
     */
    public static class AttributesBean {
        private String action;

        public String getAction() {
            return action;
        }
    }
}
